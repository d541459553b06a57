package com.limelight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Target of launcher and pinned shortcuts: opens the host's app list, or the app picker that starts the shortcut's app when one is named. */
public class ShortcutTrampoline extends Activity {
    public final java.util.ArrayList<Intent> intentStack = new java.util.ArrayList<>();
    public unnamed.ComputerManagerBinder managerBinder;
    public final unnamed.CoroutineScope2 scope = unnamed.CoroutineUtils.createScope(unnamed.ComposeRuntime.plus(unnamed.JobFactory.supervisorJob(), unnamed.AppDispatchers.main));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String uuid = in.getStringExtra("UUID");
        if (uuid != null) {
            String appId = in.getStringExtra("AppId");
            // An app's shortcut starts that app through the app picker (pair check, then the stream); a host's opens its app list.
            Intent out = new Intent(this, appId != null ? AppSelectionActivity.class : AppView.class).putExtra("UUID", uuid).putExtra("Name", in.getStringExtra("Name"));
            if (appId != null) {
                out.putExtra("AppId", Integer.parseInt(appId)).putExtra("AppName", in.getStringExtra("AppName")).putExtra("HDR", in.getBooleanExtra("HDR", false));
            }
            startActivity(out);
        }
        finish();
    }
}
