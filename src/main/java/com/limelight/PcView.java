package com.limelight;

import android.app.Activity;
import android.os.Bundle;

import com.limelight.thor.cyberpalm.R;

public class PcView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_view);
    }
}
