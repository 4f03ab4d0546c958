/*
 * Started service that reads the current ringer mode, switches to silent and at once sets the
 * saved mode back; onBind returns null.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

public class TestService extends Service
{
    @Override
    public void onStart(Intent intent, int startid)
    {
	AudioManager am = (AudioManager) this
		.getSystemService(AUDIO_SERVICE);
	int mode = am.getRingerMode();
	am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	// Restores exactly the mode read above, so the ringer mode ends where it started.
	am.setRingerMode(mode);
	super.onStart(intent, startid);
    }

    public IBinder onBind(Intent intent)
    {
	return null;
    }

}
