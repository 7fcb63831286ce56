// Stand-in for the 360 game SDK's container Activity: only its class is named in the intents.
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
