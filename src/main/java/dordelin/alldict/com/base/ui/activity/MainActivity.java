/*
 * Empty AppCompat activity; the billing test expects BillingActivity to open it after a purchase.
 */
package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
