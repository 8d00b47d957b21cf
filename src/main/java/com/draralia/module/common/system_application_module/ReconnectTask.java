/*
 * Action that writes a socket log line and then asks ConnectionManager to connect again.
 */
package com.draralia.module.common.system_application_module;

import com.selnedor.android.connection.ConnectionManager;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.SocketLog;

// Referenced classes of package com.draralia.module.common.system_application_module:
//            BaseApplication2

final class ReconnectTask
    implements ActionListener
{

    final BaseApplication2 owner;

    public void execute()
    {
        // The log line comes first, so the attempt is recorded before connect runs.
        SocketLog.logSocket("begin reconnection from Command");
        ConnectionManager.getInstance().connect();
    }

    ReconnectTask(BaseApplication2 baseapplication2)
    {
        owner = baseapplication2;
    }
}
