package london.secondscreen.nottinghill;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import london.secondscreen.model.AppMenu;
import london.secondscreen.nottinghill.ecosystem.EcosystemDialogFragment;
import london.secondscreen.ui.MainActivity;

import net.crowdconnected.androidcolocator.CoLocator;

public class NottingHillMainActivity extends MainActivity {
    // Request bt
    private static final int REQUEST_ENABLE_BT = 100;

    // Request location
    private static final int REQUEST_LOCATION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Request bluetooth and location
        boolean startCoLocator = false;
        if (mMenuItems != null) {
            for (AppMenu item : mMenuItems) {
                if (item.content != null && item.content.startsWith("maps://")) {
                    startCoLocator = true;
                    break;
                }
            }
        }

        if (startCoLocator) {
            // The client starts before any permission is asked for, so it runs whatever the user
            // answers to the Bluetooth and location prompts.
            CoLocator.start(getApplication(), "YOUR_APP_KEY.colocator.net:443/socket", "YOUR_APP_KEY");

            // Location permissions are requested here when Bluetooth needs no prompt. Otherwise
            // they are requested once the Bluetooth prompt is answered.
            if (requestPermissionBT()) {
                requestPermissionLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean handleMenuItemSelected(AppMenu appMenu) {
        // Only an exact string match is intercepted; every other entry, including a null content,
        // falls through to the superclass.
        if (appMenu.content != null && appMenu.content.equals("https://ecosystem.life")) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // The presence of a stored token decides the path. With a token, the page opens in a
            // custom tab with the token as the uid query value; without one, the dialog fragment
            // is shown instead.
            if (sharedPref.contains("EcosystemToken")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse("https://ecosystem.life/NottingHillCarnival?uid=" + sharedPref.getString("EcosystemToken", "")));
            } else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                DialogFragment ecosystemDialogFragment = new EcosystemDialogFragment();
                Bundle args = new Bundle();
                // The fragment gets an empty argument bundle.
                ecosystemDialogFragment.setArguments(args);
                ecosystemDialogFragment.show(ft, "dialog");
            }
            // Returning true tells the caller the entry was handled, so the superclass never sees
            // it.
            return true;
        }
        return super.handleMenuItemSelected(appMenu);
    }

    // Check bluetooth before maps
    private boolean requestPermissionBT() {
        // Returns true when no Bluetooth prompt is shown: the device has no adapter, Bluetooth is
        // already on, or the user opted out. The caller then moves on to location permissions.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If device has bluetooth and is off
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            // The dialog appears only when an adapter exists, Bluetooth is off and the opt-out
            // preference is false (the default when it has never been written).
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // If the user hasn't choose to not ask again
            if (sharedPreferences.getBoolean("doNotAskMeAgain", false) == false) {
                final CheckBox checkbox = new CheckBox(this);
                checkbox.setText("Don't show this message again");
                // Set checkbox onclick to write the setting
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Written on every toggle, so unchecking before answering clears the
                        // opt-out again.
                        sharedPreferences.edit().putBoolean("doNotAskMeAgain", isChecked).apply();
                    }
                });
                // Dialog to ask for bluetooth
                new AlertDialog.Builder(this)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage("To help us ensure safe access throughout the venue please enable location.")
                        .setView(checkbox)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The answer returns to onActivityResult under REQUEST_ENABLE_BT.
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining Bluetooth still continues to the location request.
                                requestPermissionLocation();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing with back or a touch outside the dialog takes the
                                // same path as Cancel.
                                requestPermissionLocation();
                            }
                        })
                        .create()
                        .show();
                // Bluetooth is still off, so do not go on yet
                return false;
            }
            // The user opted out, so no prompt appears and location permissions are requested at
            // once.
            return true;
        }
        return true;
    }

    // Handle Marshmallow permission security
    private boolean requestPermissionLocation() {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to
        // request at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // All the permission that are needed
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            // Android permissions request
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.BLUETOOTH}, REQUEST_LOCATION);
            // False means the system permission prompt has been shown. The request is made if any
            // one of the three permissions is missing.
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            // On success the location request waits 200 ms, posted to a Handler created on this
            // thread.
            if (resultCode == Activity.RESULT_OK) {
                // Once bluetooth is turned on request permissions for maps if needed
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionLocation();
                    }
                }, 200);
            } else {
                // Bluetooth stays off; location permissions are still needed for maps.
                requestPermissionLocation();
            }
        } else if (requestCode != REQUEST_LOCATION) {
            // Result codes other than the two used here go to the superclass; REQUEST_LOCATION is
            // not passed on.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
