/*
 * Tree model whose nodes are file-system paths held as strings, under a root labelled "Shared
 * directories". The root's children are the Path attributes of the shared-directories XML
 * children, or "none" when the attribute is absent. A directory's children are its entries joined
 * to the parent path with a separator. getFather, getIcon, getLabel and hasChildren all derive
 * their answers from the path string through java.io.File. getContextualMenu turns the clicked
 * path into a LocalFile PortalUID for the shared menu model.
 */
package com.lanvebex.PPRNUI3DViewer.controller.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATTreeModel;
import com.lanvebex.catjdialog.CATTreeModelCtxMenuEx;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

public class LocalFileTreeModel implements CATTreeModel, CATTreeModelCtxMenuEx
{
  private Object _root;
  private ActionMenuModel _menuModel;
  
  public LocalFileTreeModel(CATXMLNode iSharedDirectories)
  {
    _sharedDirectories = iSharedDirectories;
    _root = "Shared directories";
  }

  public LocalFileTreeModel()
  {
    _root = "Shared directories";
  }

  public Enumeration getChildren(Object parent)
  {
    // When _slow is set, every listing waits two seconds first.
    if ( _slow )
    {
      try
      {
        Thread.sleep(2000L);
      }
      catch (Exception e) { }
    }
    String p = (String)parent;
    Vector dirs = new Vector();
    String lPath;
    if ( (p != null) && (p.equals("Shared directories")) )
    {
      // A model built without XML, or with a null node, gives the root no children.
      if (_sharedDirectories != null)
      {
        Enumeration children = _sharedDirectories.getChildren();
        while (children.hasMoreElements())
        {
          CATXMLNode xmlNode = (CATXMLNode)children.nextElement();
          lPath =xmlNode.getAttr("Path", "none");
          dirs.addElement(lPath);
        }
      }
    } 
    else 
    {
      // A path that is not a directory, or whose listing returns null, yields an empty
      // enumeration.
      File file = new File(p);
      if (file.isDirectory()) 
      {
        String[] listed =  file.list();
        if (listed != null) 
        {
           int lCharSlash='/';
           for (int x = 0; x < listed.length; x++) 
           {
              if(File.separator.equals("\\"))
              {
                lCharSlash = '\\';
              }
              // Avoids doubling the separator. With "\" as the separator, parent "C:\data\" and
              // parent "C:\data" both give "C:\data\a.txt" for entry "a.txt".
              if ((parent.toString()).charAt(parent.toString().length()-1) == lCharSlash)
              {
                dirs.addElement(parent + listed[x]);                                                                             
              }
              else
              {
                dirs.addElement(parent +""+(char)lCharSlash+listed[x]);
              }
            }
          }
        }
      }
    return dirs.elements();
  }

  /**
   * Each call relists the root's children, so a configured shared directory such as "/data" gets
   * the root as its father rather than "/". Deeper paths use File.getParent, so "/data/a.pdf"
   * gives "/data".
   */
  public Object getFather(Object node)
  {
    Object father = null;
    if(node != this)
    {
      father = new File(((String)node)).getParent();
      // A shared directory's father is the root that lists it.
      if (Collections.list(getChildren(_root)).contains(node))
        father = _root;
    }
    return father;
  }

  public String getIcon(Object node)
  {
    // The root label is tested first so that it is never looked up as a file path.
    if((node!=null)&&(((String)node).equals("Shared directories")))
    {
      return "ShComp";
    }
    if(node == this)
    {
      return "Computer";
    }
    else
    {
      File file = new File((String)node);
      if(file.isDirectory()) 
      {
        return "PUFolder";
      } 
      else 
      {
        return "PUFile";
      }
    }
  }

  public String getLabel(Object node)
  {
    if(node == this)
      return "Computer";
    File file =  new File((String)node);
    String res = file.getName();
    // A path with an empty name, such as "/", is labelled with its absolute path instead.
    if(res.length() == 0)
      res = file.getAbsolutePath();
    return res;
  }

  public Object getRoot()
  {
    return _root;
  }

  public boolean hasChildren(Object node)
  {
    boolean res = false;
    // The root always reports children. Any other node reports children only if it is a directory,
    // and later steps only ever set the result to true, never back to false.
    if((node!=null)&&(((String)node).equals("Shared directories")))
      res = true;
    if(node == this) 
      res =  true;
    else 
    {
      File file =  new File((String)node);
      if(file.isDirectory()) 
      {
        res =  true;
      }
    }    
    return res;
  }
  
  /**
   * Reuses the single ActionMenuModel, pointed at a LocalFile PortalUID for the clicked path. The
   * extension is the text after the last '.' of a file's name, or DIRECTORY for a directory or a
   * name without one; for example, "/data/plan.pdf" gives "pdf". setContextualMenuModel must be
   * called before this.
   */
  public CATMenuModel getContextualMenu(Object objectOwner)
  {
    CATMenuModel menuModel = null;
    if(objectOwner!=this)
    {
      File file=new File((String)objectOwner);
      String uid = (String)objectOwner;
      String extension = "DIRECTORY";

      int lPoint = file.isDirectory() ? -1 : file.getName().lastIndexOf(".");
      if(lPoint!=-1)
      { 
        extension = file.getName().substring(lPoint + 1);
      }
      PortalUID lPortalUID = PortalUID.getPortalUID("LocalFile","default",uid,extension);
      lPortalUID.addParameter("Nickname",file.getName());
      _menuModel.setObjectUID(lPortalUID);
      menuModel = _menuModel;
    }
    return menuModel;
  }

  public void setContextualMenuModel(ActionMenuModel menuModel)
  {
    _menuModel = menuModel;
  }

  /**
   * Stays null when the no-argument constructor is used.
   */
  private CATXMLNode _sharedDirectories = null;
  private boolean _slow = false;
}
