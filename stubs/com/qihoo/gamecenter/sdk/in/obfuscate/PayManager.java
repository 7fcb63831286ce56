// Stand-in for the 360 game SDK's pay manager, as DialogConfirmListener calls it.
package com.qihoo.gamecenter.sdk.in.obfuscate;

import android.util.Log;

public class PayManager {
    private static PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    public void dismiss() {
        Log.d("360SDK", "PayManager.dismiss");
    }
}
