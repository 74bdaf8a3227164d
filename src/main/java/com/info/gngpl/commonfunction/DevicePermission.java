/*
 * Asks the user at runtime for seven permissions covering storage, location, camera and contacts,
 * and reacts to the answer. Constructing the class runs the check at once against the given
 * activity. If any one of the seven is missing, all seven are requested together under request
 * code MY_PERMISSIONS. The result callback matches that code, prints whether the grant condition
 * held, and finishes this activity when it did not.
 */
package com.info.gngpl.commonfunction;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class DevicePermission extends AppCompatActivity {
    /**
     * Request code sent with the request and compared in onRequestPermissionsResult; any other
     * code falls through the switch with no action.
     */
    public static final int MY_PERMISSIONS = 100;

    /**
     * Activity used both for the permission checks and as the target of the permission request.
     */
    private Activity act;

    /**
     * The check runs inside the constructor, so creating an instance may bring up the system
     * permission dialog straight away.
     */
    public DevicePermission(Activity act) {
        this.act = act;
        checkPermissions();
    }

    /**
     * Returns false on both paths, whether or not a request was made; whether permissions were
     * granted is reported through the result callback instead.
     */
    boolean checkPermissions() {
        if ((ContextCompat.checkSelfPermission(act,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) ||
                ((ContextCompat.checkSelfPermission(act,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) ||
                (ContextCompat.checkSelfPermission(act,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(act,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) ||
                ((ContextCompat.checkSelfPermission(act,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) ||
                ((ContextCompat.checkSelfPermission(act,
                        Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED)) ||
                ((ContextCompat.checkSelfPermission(act,
                        Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED))) {
            // All seven are requested even when only one is missing, and the result arrays keep
            // this order, so index 0 is write storage and index 6 is write contacts.
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
            }, MY_PERMISSIONS);


        } else {
            return false;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[],
            int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS:
                // Indices follow the order of the array requested in checkPermissions, so
                // reordering that array changes which permission each index here checks.
                if ((grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1]
                        == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[2]
                        == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[3]
                        == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[4]
                        == PackageManager.PERMISSION_GRANTED)

                        || (grantResults[5]
                        == PackageManager.PERMISSION_GRANTED)
                        || (grantResults[6]
                        == PackageManager.PERMISSION_GRANTED)) {
                    // Now user should be able to use camera
                    System.out.println("Permission Granted");
                } else {
                    System.out.println("Permission Denied");
                    finish();
                }
        }
    }

}
