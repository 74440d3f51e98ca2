// Stand-in of the portal host: a menu or toolbar model.
package com.lanvebex.catjdialog;

import java.util.Enumeration;

public interface CATMenuModel
{
	public String getItemIcon(String ident, Object context);

	public String getItemLabel(String ident, Object context);

	public Enumeration getItems(String ident, Object context);

	public boolean isSubMenu(String ident, Object context);

	public boolean isCheckBox(String ident, Object context);

	public boolean isChecked(String ident, Object context);
}
