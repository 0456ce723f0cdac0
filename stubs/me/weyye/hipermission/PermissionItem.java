// Stand-in for HiPermission's PermissionItem (me.weyye.hipermission, not served): one runtime permission with its shown name, and whether a denial sends the user to the settings page.
package me.weyye.hipermission;

import java.io.Serializable;

public class PermissionItem implements Serializable {

    public String PermissionName;
    public String Permission;
    public int PermissionIconRes;
    public boolean isNeedShowSettingDialog;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
    }
}
