/*
 * Round-trips an Account through an Android Parcel under Robolectric and checks that the id and
 * the full name, built from surname then name, survive.
 */
package org.zalvelix.common.model.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    @Test
    public void parcelKeepsIdAndNames() {
        Account account = new Account();
        account.setId(42);
        account.setSurname("Ivanov");
        account.setName("Ivan");
        Parcel parcel = Parcel.obtain();
        account.writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; without it createFromParcel would begin
        // reading at the end of the parcel.
        parcel.setDataPosition(0);
        Account read = Account.CREATOR.createFromParcel(parcel);
        assertEquals(42, read.getId());
        assertEquals("Ivanov Ivan", read.getFullName());
    }
}
