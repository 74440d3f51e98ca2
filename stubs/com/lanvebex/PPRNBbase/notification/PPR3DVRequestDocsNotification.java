// Stand-in of the portal host: asks the 3D viewer widget for its documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.catjdialog.CATNotification;

public class PPR3DVRequestDocsNotification extends CATNotification
{
}
