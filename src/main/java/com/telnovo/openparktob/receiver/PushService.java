/*
 * Extends the push SDK's common service, adding only a log line on construction.
 */
package com.telnovo.openparktob.receiver;

import cn.jpush.android.service.JCommonService;

import com.telnovo.openparktob.base.util.L;

public class PushService extends JCommonService {

    public PushService(){
        L.i("PushService");
    }

}
