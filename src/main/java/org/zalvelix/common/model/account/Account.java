/*
 * Holds the user's account state as a Parcelable IAccount: session id, name parts, mobile,
 * management company data, manager, passport, owner locations, and arrays of roles, notification
 * channels and attached social networks. Setters store values as given, and the role, notification
 * and social queries scan their array with == through a private helper guarded by the matching
 * has* check. A new instance starts temporary with a random UUID device id, and authorization
 * depends only on a non-empty sid. Parceling moves a fixed sequence of scalar, string and passport
 * fields, so writer and reader must keep the same order.
 */
package org.zalvelix.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;

/**
 * The id read and written during parceling is not declared here, so it comes from AbstractModel.
 */
public final class Account extends AbstractModel implements Parcelable, IAccount {
    private long bcId;
    private long managementCompanyId;
    private String sid;
    private String name;
    private String surname;
    private String patronymic;
    private String mobile;
    private String bcName;
    private String managementCompanyName;
    private String managementCompanyLogo;
    private boolean hasPassword;
    private Manager manager;
    private AccountRole[] roles;
    private Notification[] notifications;
    private SocialNetwork[] socialNetworks;
    private String deviceId;
    /**
     * Starts true, and the parcel carries it as a single byte.
     */
    private boolean temporary = true;
    private long companyId;
    private String companyName;
    private AccountPassport passport;
    private String passportQRCode;

    public void setPassport(AccountPassport passport) {
        this.passport = passport;
    }

    public void setPassportQRCode(String passportQRCode) {
        this.passportQRCode = passportQRCode;
    }

    /**
     * Null until setOwnerLocations; getOwnerLocations turns null into an empty list.
     */
    private ArrayList<Long> ownerLocations;

    public void setOwnerLocations(ArrayList<Long> ownerLocations) {
        this.ownerLocations = ownerLocations;
    }

    public void setManagementCompanyId(long managementCompanyId) {
        this.managementCompanyId = managementCompanyId;
    }

    public void setSid(String sid) {
        // A null sid fails the Assert.True check; an empty string passes it, but isAuthorized then
        // still reports false.
        Assert.True(sid != null, "sid is null = > shouldn't be here!");
        this.sid = sid;
    }

    /**
     * True only for a non-null, non-empty sid.
     */
    @Override
    public boolean isAuthorized() {
        return !Strings.isNullOrEmpty(sid);
    }

    public Account() {
        // deviceId is still null at this point, so getDeviceId generates a random UUID, logs it
        // and stores it in the field.
        deviceId = getDeviceId();
        temporary = true;
    }

    @Override
    public String getDeviceId() {
        // Lazy generation also covers an instance rebuilt from a parcel that carried a null
        // deviceId; every call logs the value.
        if (deviceId == null) {
            Log.d("new device_id was generated");
            deviceId = UUID.randomUUID().toString();
        }
        Log.d("device_id: " + deviceId);
        return deviceId;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /**
     * Delegates to containsSocialNetworks, which gives false for a null or empty array.
     */
    @Override
    public boolean isSocialAttached(SocialNetwork network) {
        return containsSocialNetworks(network);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setManagementCompanyName(String managementCompanyName) {
        this.managementCompanyName = managementCompanyName;
    }

    public void setManagementCompanyLogo(String managementCompanyLogo) {
        this.managementCompanyLogo = managementCompanyLogo;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setManager(Manager manager) {
        this.manager = manager;
    }

    public void setRoles(AccountRole[] roles) {
        this.roles = roles;
    }

    public void setNotifications(Notification[] notifications) {
        this.notifications = notifications;
    }

    @Override
    public void setSocialNetworks(SocialNetwork[] socialNetworks) {
        this.socialNetworks = socialNetworks;
    }

    @Override
    public SocialNetwork[] getSocialNetworks() {
        // Returns the stored array itself, so changes made by the caller reach this account.
        return socialNetworks;
    }

    public void setCompanyId(long id) {
        this.companyId = id;
    }

    public void setCompanyName(String name) {
        this.companyName = name;
    }

    public long getManagementCompanyId() {
        return managementCompanyId;
    }

    /**
     * Идентификатор сессии, возвращается в случае успешного входа в систему.
     */
    @Override
    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getManagementCompanyLogo() {
        return managementCompanyLogo;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public Manager getManager() {
        return manager;
    }

    public ArrayList<Long> getOwnerLocations() {
        // A null list yields a new empty ArrayList on each call, so items added to it are not
        // kept. A non-null list is returned itself, so edits to it change this account.
        if (ownerLocations == null) {
            return new ArrayList<>();
        } else {
            return ownerLocations;
        }
    }

    @Override
    public boolean hasOwnerLocations() {
        // True only for a non-null list with at least one element.
        return ownerLocations != null && ownerLocations.size() > 0;
    }


    public String getCompanyName() {
        return companyName;
    }

    public AccountPassport getPassport() {
        return passport;
    }

    public String getPassportQRCode() {
        return passportQRCode;
    }

    public boolean isManager() {
        return containsRole(AccountRole.MANAGER);
    }

    public boolean isExecutive() {
        return containsRole(AccountRole.EXECUTIVE);
    }

    public boolean isPhoneAgent() {
        return containsRole(AccountRole.PHONE_AGENT);
    }

    public boolean isResponsible() {
        return containsRole(AccountRole.RESPONSIBLE);
    }

    public boolean isInventoryAccountant() {
        return containsRole(AccountRole.INVENTORY_ACCOUNTANT);
    }

    public boolean isFitter() {
        return containsRole(AccountRole.FITTER);
    }

    public boolean isSupervisor() {
        return containsRole(AccountRole.SUPERVISOR);
    }

    public boolean hasMobile() {
        return !Strings.isNullOrEmpty(mobile);
    }

    public boolean hasManagmentRoles() {
        // Needs at least one role, then rejects only a one-element array holding USER. For
        // example, [USER] gives false, [MANAGER] and [USER, MANAGER] give true, and [USER, USER]
        // also gives true because its length is 2.
        return hasRoles() && (roles.length != 1 || !containsRole(AccountRole.USER));
    }

    public boolean isDeliveryMan() {
        return containsRole(AccountRole.DELIVERYMAN);
    }

    public boolean isPicker() {
        return containsRole(AccountRole.PICKER);
    }

    public boolean isCashier() {
        return containsRole(AccountRole.CASHIER);
    }

    public boolean hasManagementCompanyLogo() {
        return !Strings.isNullOrEmpty(managementCompanyLogo);
    }

    @Override
    public boolean hasManager() {
        return manager != null;
    }

    @Override
    public boolean hasRoles() {
        // Guards containsRole and hasManagmentRoles against a null array.
        return roles != null && roles.length > 0;
    }


    /**
     * Guards containsNotification the same way hasRoles guards the role checks.
     */
    private boolean hasNotifications() {
        return notifications != null && notifications.length > 0;
    }

    @Override
    public boolean hasSocialNetworks() {
        return socialNetworks != null && socialNetworks.length > 0;
    }


    /**
     * True when the notifications array holds SMS; a null or empty array gives false, and PUSH
     * below works the same way.
     */
    public boolean isSmsNotificationEnabled() {
        return containsNotification(Notification.SMS);
    }

    public boolean isPushNotificationEnabled() {
        return containsNotification(Notification.PUSH);
    }

    public boolean hasCompanyName() {
        return !Strings.isNullOrEmpty(companyName);
    }

    /**
     * Enum constants compare exactly with ==, and the first match returns, so duplicate entries
     * don't change the result; the notification and social helpers below follow the same pattern.
     */
    private boolean containsRole(AccountRole role) {
        if (hasRoles()) {
            for (AccountRole r : roles) {
                if (r == role) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsNotification(Notification notification) {
        if (hasNotifications()) {
            for (Notification n : notifications) {
                if (n == notification) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsSocialNetworks(SocialNetwork sn) {
        if (hasSocialNetworks()) {
            for (SocialNetwork s : socialNetworks) {
                if (s == sn) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getFullName() {
        return getFullName(true);
    }

    /**
     * Ф.И.О.
     */
    @Override
    public String getFullName(boolean withPatronymic) {
    	// Each present part is appended with a trailing space, and trim removes the last one. For
    	// example, surname S, name N and a null patronymic give "S N"; with every part empty the
    	// result is "".
    	String fullName = "";
        if (!Strings.isNullOrEmpty(surname)) {
            fullName = surname + " ";
        }
        if (!Strings.isNullOrEmpty(name)) {
            fullName = fullName + name + " ";
        }
        if (!Strings.isNullOrEmpty(patronymic) && withPatronymic) {
            fullName = fullName + patronymic;
        }
        return fullName.trim();
    }

    /**
     * Each non-null account with a non-empty full name adds a newline plus the name, then
     * replaceFirst drops the leading newline. For example, accounts A, null, B give "A\nB", and no
     * qualifying accounts give "". A null list throws NullPointerException in the loop.
     */
    public static String toString(List<Account> accounts) {
        String result = "";
        for (Account account : accounts) {
            if (account != null && !Strings.isNullOrEmpty(account.getFullName())) {
                result += "\n" + account.getFullName();
            }
        }
        return result.replaceFirst("\n", "");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. manager, roles, notifications,
     * socialNetworks and ownerLocations are not read, so they stay null on the rebuilt object.
     */
    protected Account(Parcel in) {
        id = in.readLong();
        bcId = in.readLong();
        managementCompanyId = in.readLong();
        sid = in.readString();
        name = in.readString();
        surname = in.readString();
        patronymic = in.readString();
        mobile = in.readString();
        bcName = in.readString();
        managementCompanyName = in.readString();
        managementCompanyLogo = in.readString();
        // Booleans travel as one byte, with any nonzero value meaning true.
        hasPassword = in.readByte() != 0x00;
        deviceId = in.readString();
        temporary = in.readByte() != 0;

        companyId = in.readLong();
        companyName = in.readString();
        // The passport is unparcelled with its own class loader; a null passport written by
        // writeParcelable reads back as null.
        passport = in.readParcelable(AccountPassport.class.getClassLoader());
        passportQRCode = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; a new field has to be
        // added at the same position in both.
        dest.writeLong(id);
        dest.writeLong(bcId);
        dest.writeLong(managementCompanyId);
        dest.writeString(sid);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(patronymic);
        dest.writeString(mobile);
        dest.writeString(bcName);
        dest.writeString(managementCompanyName);
        dest.writeString(managementCompanyLogo);
        dest.writeByte((byte) (hasPassword ? 0x01 : 0x00));
        dest.writeString(deviceId);
        dest.writeByte((byte) (temporary ? 0x01 : 0x00));

        dest.writeLong(companyId);
        dest.writeString(companyName);
        dest.writeParcelable(passport, 0);
        dest.writeString(passportQRCode);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Compares the profile, role, notification, social, owner-location and passport fields.
        // id, deviceId, temporary, companyId and companyName take no part, so accounts that differ
        // only there are equal. Arrays.equals is order-sensitive, so [USER, MANAGER] and [MANAGER,
        // USER] differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        return bcId == account.bcId &&
                managementCompanyId == account.managementCompanyId &&
                hasPassword == account.hasPassword &&
                Objects.equal(sid, account.sid) &&
                Objects.equal(name, account.name) &&
                Objects.equal(surname, account.surname) &&
                Objects.equal(patronymic, account.patronymic) &&
                Objects.equal(mobile, account.mobile) &&
                Objects.equal(bcName, account.bcName) &&
                Objects.equal(managementCompanyName, account.managementCompanyName) &&
                Objects.equal(managementCompanyLogo, account.managementCompanyLogo) &&
                Objects.equal(manager, account.manager) &&
                Arrays.equals(roles, account.roles) &&
                Arrays.equals(notifications, account.notifications) &&
                Arrays.equals(socialNetworks, account.socialNetworks) &&
                Objects.equal(ownerLocations, account.ownerLocations) &&
                Objects.equal(passport, account.passport) &&
                Objects.equal(passportQRCode, account.passportQRCode);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, with arrays folded through
        // Arrays.hashCode, so equal accounts always get equal hashes.
        return Objects.hashCode(bcId, managementCompanyId, sid, name, surname, patronymic,
                mobile, bcName, managementCompanyName, managementCompanyLogo, hasPassword,
                manager, Arrays.hashCode(roles), Arrays.hashCode(notifications),
                Arrays.hashCode(socialNetworks), ownerLocations);
    }

    @Override
    public String toString() {
        // Lists the fields, expands arrays with Arrays.toString, then appends the superclass
        // toString after the closing brace.
        return "Account{" +
                "temporary=" + temporary +
                "bcId=" + bcId +
                ", managementCompanyId=" + managementCompanyId +
                ", sid='" + sid + '\'' +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", patronymic='" + patronymic + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bcName='" + bcName + '\'' +
                ", managementCompanyName='" + managementCompanyName + '\'' +
                ", managementCompanyLogo='" + managementCompanyLogo + '\'' +
                ", hasPassword=" + hasPassword +
                ", manager=" + manager +
                ", roles=" + Arrays.toString(roles) +
                ", notifications=" + Arrays.toString(notifications) +
               	", socialNetworks=" + Arrays.toString(socialNetworks) +
                ", owned_locations=" + ownerLocations +
                ", passport=" + passport +
                ", passportQRCode=" + passportQRCode +
                "} " + super.toString();
    }
}
