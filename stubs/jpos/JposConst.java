// Stand-in for JavaPOS's JposConst (jpos): the error codes the stand-in printer raises, with JavaPOS's values.
package jpos;

public interface JposConst {
    int JPOS_E_CLOSED = 101;
    int JPOS_E_ILLEGAL = 106;
    int JPOS_E_NOHARDWARE = 107;
}
