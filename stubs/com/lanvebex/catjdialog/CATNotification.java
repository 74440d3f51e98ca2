// Stand-in of the portal host: a notification sent to callbacks.
package com.lanvebex.catjdialog;

public class CATNotification
{
}
