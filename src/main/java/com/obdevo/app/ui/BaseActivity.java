/*
 * Adds runtime permission handling to the library base activity and reports the outcome through a
 * caller-supplied Handler. requestPower records each permission's state, then either messages the
 * handler at once or asks the system. The system's answer arrives in onRequestPermissionsResult,
 * which reuses the handler stored by requestPower, so requestPower must run first. Success is
 * reported as the request code, and any denial as -99.
 */
package com.obdevo.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garraro.Jbase.BaseModel;
import com.obdevo.app.R;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity<M extends BaseModel> extends com.garraro.Jbase.BaseActivity<M> {
    /**
     * Static, so every subclass instance shares one map from permission name to its latest known
     * grant state.
     */
    protected static Map<String,Boolean> permissionMaps=new HashMap<>();
    /**
     * Set only by requestPower on API 23 and above; a result that arrives while it is null is not
     * reported.
     */
    Handler handler_Permission;

    @Override
    protected void init() {

    }

    @Override
    public void setTitle(String title) {
        // The title view is looked up once, on the first call, and kept for later calls.
        if(this.title==null){
            this.title = findViewById(R.id.title);
        }
        super.setTitle(title);
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    /**
     * The handler receives a Message whose what is code once all the permissions are granted.
     */
    public void requestPower(Handler handler,String[] permissions,int code) {
        // One ungranted permission is enough to clear this, and then all the listed permissions go
        // to the system request, not only the missing ones.
        boolean allGranted=true;
        // 判断SDK版本，SDK版本大于或等于23，才实现运行时权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handler_Permission=handler;
            for (String permission : permissions) {
                // 如果该权限没有被赋予
                if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED){
                    permissionMaps.put(permission,false);
                    allGranted=false;
                }
                else {
                    permissionMaps.put(permission,true);
                }
            }

                if(allGranted){
                    Message message=new Message();
                    message.what=code;
                    // Everything is already granted, so the handler gets the code immediately and
                    // no dialog is shown.
                    handler_Permission.sendMessage(message);
                }
                else {
                    // 申请权限
                    ActivityCompat.requestPermissions(this,permissions,code);
                }

        }
        else {
            // Below API 23 permissions are granted at install, so success is reported without
            // checking, and neither handler_Permission nor the map is touched.
            Message message=new Message();
            message.what=code;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // An empty result array means the request was interrupted, and counts as a denial.
        boolean allGranted=grantResults.length>0;
        for (int i=0;i<permissions.length;i++)
        {
            String outcome="";
            // 如果该权限申请成功
            if (grantResults[i]==PackageManager.PERMISSION_GRANTED) {
                outcome="成功";
                Log.d("PermissionsResult",  "权限"+permissions[i]+"申请" + outcome);
                permissionMaps.put(permissions[i],true);
            }
            // 拒绝授权
            else {
                outcome = "失败(不具有相关权限,请到系统设置-应用管理里把相关权限开启)";
                permissionMaps.put(permissions[i],false);
                Log.d("PermissionsResult",  "权限" + permissions[i] + "申请" + outcome);
                allGranted=false;
            }
        }
        // For example, request code 5 with both permissions granted sends what=5, while one denial
        // sends what=-99, so handlers must not use -99 as a request code.
        if(allGranted){
            Message message=new Message();
            message.what=requestCode;
            if(handler_Permission!=null)
                handler_Permission.sendMessage(message);
        }
        else {
            Message message=new Message();
            message.what=-99;
            if(handler_Permission!=null)
                handler_Permission.sendMessage(message);
        }
    }
}
