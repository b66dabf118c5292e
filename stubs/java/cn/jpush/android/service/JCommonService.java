// Stand-in for the JPush SDK's JCommonService (cn.jpush, not served; the real one drives a native push
// channel). The app only subclasses it (jiguanPush.PushService) so the SDK can find its service; here it
// is a plain Service that nothing binds to.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
