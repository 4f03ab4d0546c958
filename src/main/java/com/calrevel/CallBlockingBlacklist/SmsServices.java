package com.calrevel.CallBlockingBlacklist;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Listens for incoming SMS through SmsReceiver while the service runs.
 */
public class SmsServices extends Service
{
    private BroadcastReceiver smsReceiver = null;

    public SmsServices()
    {
        smsReceiver = new SmsReceiver(this);
    }

    @Override
    public void onStart(Intent intent, int startid)
    {
        super.onStart(intent, startid);
        IntentFilter intentFilter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver ahead of lower-priority receivers of the ordered
        // SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // This runs on every start request, not only the first.
        registerReceiver(smsReceiver, intentFilter);
    }

    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
