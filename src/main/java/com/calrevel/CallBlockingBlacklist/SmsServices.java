/*
 * Started service that registers an SmsReceiver for incoming-SMS broadcasts at the highest filter
 * priority, once per service instance. It unregisters the receiver on destroy, and onBind returns
 * null, so it cannot be bound.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class SmsServices extends Service
{
    private BroadcastReceiver smsReceiver = null;
    /**
     * Stops a second registration on repeated starts and keeps onDestroy from unregistering a
     * receiver that was never registered.
     */
    private boolean registered = false;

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
        // Integer.MAX_VALUE gives this filter the highest priority value it can hold.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // This runs on every start request, but registers the receiver only on the first.
        if (!registered) {
            registerReceiver(smsReceiver, intentFilter);
            registered = true;
        }
    }

    @Override
    public void onDestroy()
    {
        if (registered) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
