/*
 * Fragment extension properties over the C300 registration form. Each read goes through the
 * fragment's view with !!, so reading one before onCreateView returns or after onDestroyView
 * throws NullPointerException.
 */
package kotlinx.android.synthetic.main.fragment_c300_registration

import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import ru.sbcs.prodom.R

val Fragment.apply_button: TextView get() = view!!.findViewById(R.id.apply_button)
val Fragment.verify_account_number_field: View get() = view!!.findViewById(R.id.verify_account_number_field)
val Fragment.verify_email_field: View get() = view!!.findViewById(R.id.verify_email_field)
val Fragment.verify_surname_field: View get() = view!!.findViewById(R.id.verify_surname_field)
