// Stand-in for the JavaPOS fiscal printer device (jpos.FiscalPrinter) of the Bluetooth receipt printer. A printer,
// known by its Bluetooth address, keeps its shift, its fiscal document number and a record of every document it
// printed, for the life of the process. Amounts are in kopecks.
package jpos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiscalPrinter {
    public static final String OPEN_SHIFT = "open_shift";
    public static final String CLOSE_SHIFT = "close_shift";
    public static final String CASH_IN = "cash_in";
    public static final String SALE = "sale";
    public static final String REFUND = "refund";
    public static final String NON_FISCAL = "non_fiscal";
    public static final String DUPLICATE = "duplicate";

    /** A printed document. number is the fiscal document number; 0 for a non-fiscal one. */
    public static class Document {
        public final String kind;
        public final int number;
        public final int shiftNumber;
        public final List<String> lines;
        public final long total;

        Document(String kind, int number, int shiftNumber, List<String> lines, long total) {
            this.kind = kind;
            this.number = number;
            this.shiftNumber = shiftNumber;
            this.lines = lines;
            this.total = total;
        }
    }

    private static class Device {
        boolean dayOpened;
        int shiftNumber;
        int documentNumber;
        Document lastFiscal;
        final List<Document> documents = new ArrayList<>();
    }

    private static final Map<String, Device> DEVICES = new HashMap<>();

    private String address;
    private Device device;
    private String receiptKind;
    private List<String> receiptLines;
    private long receiptTotal;

    /** Every document printed so far by the printer at this address, oldest first. */
    public static List<Document> getDocuments(String address) {
        synchronized (DEVICES) {
            Device device = DEVICES.get(address);
            return device == null ? new ArrayList<Document>() : new ArrayList<>(device.documents);
        }
    }

    /** Connects to the printer with this Bluetooth address. */
    public void open(String address) throws JposException {
        if (address == null || address.isEmpty()) throw new JposException(JposConst.JPOS_E_NOHARDWARE, "Принтер не найден");
        synchronized (DEVICES) {
            device = DEVICES.get(address);
            if (device == null) DEVICES.put(address, device = new Device());
        }
        this.address = address;
        receiptKind = null;
    }

    /** Disconnects; an unfinished receipt is dropped. */
    public void close() {
        device = null;
        receiptKind = null;
    }

    public boolean getDayOpened() throws JposException {
        return device().dayOpened;
    }

    public int getShiftNumber() throws JposException {
        return device().shiftNumber;
    }

    /** Number of the last fiscal document. */
    public int getDocumentNumber() throws JposException {
        return device().documentNumber;
    }

    /** The printer's registration number. */
    public String getPrinterId() throws JposException {
        device();
        return address.replace(":", "");
    }

    /** Documents not yet passed on to the tax service: none, the stand-in has nowhere to send them. */
    public int getUnsentDocuments() throws JposException {
        device();
        return 0;
    }

    public void openFiscalDay(String cashier) throws JposException {
        Device d = device();
        if (d.dayOpened) throw illegal("Смена уже открыта");
        d.dayOpened = true;
        d.shiftNumber++;
        fiscal(OPEN_SHIFT, Arrays.asList("Кассир: " + cashier), 0);
    }

    /** Closes the shift. */
    public void printZReport() throws JposException {
        Device d = dayOpened();
        fiscal(CLOSE_SHIFT, new ArrayList<String>(), 0);
        d.dayOpened = false;
    }

    public void printRecCash(long amount) throws JposException {
        dayOpened();
        fiscal(CASH_IN, new ArrayList<String>(), amount);
    }

    public void beginFiscalReceipt(boolean refund) throws JposException {
        dayOpened();
        if (receiptKind != null) throw illegal("Чек уже открыт");
        receiptKind = refund ? REFUND : SALE;
        receiptLines = new ArrayList<>();
        receiptTotal = 0;
    }

    public void printRecItem(String description, long unitPrice, int quantity) throws JposException {
        receipt();
        receiptLines.add(description + " " + quantity + " x " + unitPrice);
        receiptTotal += unitPrice * quantity;
    }

    /** Prints the receipt; getDocumentNumber then gives its number. */
    public void endFiscalReceipt() throws JposException {
        receipt();
        fiscal(receiptKind, receiptLines, receiptTotal);
        receiptKind = null;
    }

    public void printNonFiscal(String... lines) throws JposException {
        Device d = device();
        record(new Document(NON_FISCAL, 0, d.shiftNumber, Arrays.asList(lines), 0));
    }

    /** Prints a copy of the last fiscal document. */
    public void printDuplicateReceipt() throws JposException {
        Document last = device().lastFiscal;
        if (last == null) throw illegal("Нет документа для повтора");
        record(new Document(DUPLICATE, last.number, last.shiftNumber, last.lines, last.total));
    }

    private Device device() throws JposException {
        if (device == null) throw new JposException(JposConst.JPOS_E_CLOSED, "Принтер не подключен");
        return device;
    }

    private Device dayOpened() throws JposException {
        Device d = device();
        if (!d.dayOpened) throw illegal("Смена не открыта");
        return d;
    }

    private void receipt() throws JposException {
        device();
        if (receiptKind == null) throw illegal("Чек не открыт");
    }

    private void fiscal(String kind, List<String> lines, long total) {
        device.documentNumber++;
        device.lastFiscal = new Document(kind, device.documentNumber, device.shiftNumber, lines, total);
        record(device.lastFiscal);
    }

    private void record(Document document) {
        synchronized (DEVICES) {
            device.documents.add(document);
        }
    }

    private static JposException illegal(String message) {
        return new JposException(JposConst.JPOS_E_ILLEGAL, message);
    }
}
