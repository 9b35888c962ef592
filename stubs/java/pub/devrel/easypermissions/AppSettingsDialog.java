// Stand-in for the unserved library pub.devrel easypermissions: the dialog that leads to the app's settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Activity host;

    private AppSettingsDialog(Activity host) {
        this.host = host;
    }

    /** Asks to grant the permissions in the settings; "去设置" opens the app's settings screen. */
    public void show() {
        new AlertDialog.Builder(host)
                .setTitle("需要权限")
                .setMessage("部分权限已被拒绝，应用可能无法正常使用。请在设置中打开所需的权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {

        private final Activity host;

        public Builder(Activity host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host);
        }
    }
}
