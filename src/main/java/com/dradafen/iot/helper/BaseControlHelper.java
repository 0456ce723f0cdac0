/*
 * Builds device-control commands and sends them through the SDK's device instance. Convenience
 * setters turn a boolean into 1 or 0, or pass an int, under a fixed command key, and every one of
 * them goes through a control overload. That overload builds a CmdParameter with buildCmdParameter
 * and hands it to SYSdk together with a callback. Subclasses supply getDestType, which is stamped
 * onto each built command, so the same setters can address different target kinds. The overloads
 * without a callback check the network first and discard the outcome, while those that take a
 * callback skip the check.
 */
package com.dradafen.iot.helper;

import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.device.CmdParameter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseControlHelper {

    /**
     * Value given to setDestType in both buildCmdParameter overloads; the subclasses shown return
     * 0, 1 or 2.
     */
    public abstract int getDestType();

    public String getProductTag(){
        return "";
    }
    
    public String getModelTag(){
        return "";
    }

    /**
     * 开关控制,静默式
     *
     * @param modelId     目标Id
     * @param onoff       值
     */
    public void setOnOff(int modelId, boolean onoff) {
        // The 1 or 0 reaches the device as the string "1" or "0" because control applies
        // String.valueOf to it.
        control(modelId, "onoff", onoff==true?1:0);
    }

    /**
     * 开关控制 p1
     * @param modelId 目标id
     * @param onoff 值
     */
    public void setOnOff1(int modelId, boolean onoff) {
        control(modelId, "onoff1", onoff==true?1:0);
    }

    /**
     * 开关控制 p2
     *
     * @param modelId     目标id
     * @param onoff       值
     */
    public void setOnOff2(int modelId, boolean onoff) {
        control(modelId, "onoff2", onoff==true?1:0);
    }

    public void setOnOff3(int modelId, boolean onoff) {
        control(modelId, "onoff3", onoff == true ? 1 : 0);
    }
    public void setOnOff4(int modelId, boolean onoff) {
        control(modelId, "onoff4", onoff == true ? 1 : 0);
    }
    /**
     * GroupHelper overrides this to also cache the group's on/off flag and post an event.
     */
    public void setOnOffAll(int modelId, boolean onoff) {
        control(modelId, "onoff_all", onoff == true ? 1 : 0);
    }

    /**
     * Sends key "onoff" like setOnOff; the caller's callback receives the outcome.
     */
    public void setOnOffWithCallBack(int modelId, boolean onoff, ResultCallBack resultCallBack) {
        control(modelId, "onoff", onoff == true ? 1 : 0, resultCallBack);
    }

    public void setOnOff3WithCallBack(int modelId, boolean onoff, ResultCallBack resultCallBack) {
        control(modelId, "onoff3", onoff == true ? 1 : 0, resultCallBack);
    }


    public void setMode(int modelId,int value){
        control(modelId,"set_mode",value);
    }
    public void setBrightness(int modelId,int value){
        control(modelId,"set_brightness",value);
    }
    public void setCct(int modelId,int value){
        control(modelId,"set_cct",value);
    }
    /**
     * Fire-and-forget path: the value is stringified with String.valueOf (Integer 1 becomes "1",
     * Boolean true would become "true"), filtering is off, and SilentControlCallBack drops the
     * result, so the caller never learns whether the device answered.
     */
    public void control(int modelId, String key, Object value){
        LogUtil2.debug("BaseControlHelper","control() called with: modelId = [" + modelId + "], controlKey = [" + key + "], controlValue = [" + value + "]");
        LogUtil2.debug("BaseControlHelper","control() called with: modelId = [" + modelId + "], controlKey = [" + key + "], controlValue = [" + value + "]");
        // When offline, only a toast is shown and nothing is sent; the caller gets no other
        // signal.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            AppUtil.showToast(R.string.global_tip_network_error);
            return;
        }
        CmdParameter cmdParameter = buildCmdParameter(modelId, key, String.valueOf(value),false);
        SYSdk.getDeviceInstance().control(cmdParameter,new SilentControlCallBack());
    }

    /**
     * Sends several keys in one command, in the LinkedHashMap's insertion order, because
     * buildCmdParameter walks entrySet in that order. The network check comes first, so an empty
     * map while offline still shows the toast; a null or empty map is only logged and dropped.
     */
    public void controlParams(int modelId, LinkedHashMap<String,String> params){
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            AppUtil.showToast(R.string.global_tip_network_error);
            return;
        }
        if (params == null || params.size() == 0){
            LogUtil2.debug("BaseControlHelper","control() called with: modelId = [" + modelId + "], params = [" + params + "]");
            return;
        }
        // Builds text for the log line only; the command itself is built from params below.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String,String> entry : params.entrySet()){
            sb.append("[key = ").append(entry.getKey()).append("value=").append(entry.getValue()).append("]");

        }
        LogUtil2.debug("BaseControlHelper","control() called with: modelId = [" + modelId + "], params = [" + sb.toString() + "]");
        CmdParameter parameter = buildCmdParameter(modelId,params,false);
        SYSdk.getDeviceInstance().control(parameter,new SilentMapControlCallBack());
    }



    /**
     * 使用静默式
     *
     * @param modelId
     * @param controlKey
     * @param controlValue
     * @param resultCallBack
     */
    public void control(int modelId, String controlKey, Object controlValue, ResultCallBack resultCallBack) {
        // Unlike control(modelId, key, value), there is no network check here; failures reach the caller's callback.
        CmdParameter cmdParameter = buildCmdParameter(modelId, controlKey, String.valueOf(controlValue),false);
        SYSdk.getDeviceInstance().control(cmdParameter, resultCallBack);
    }

    /**
     * 使用静默式
     *
     * @param modelId
     * @param controlKey
     * @param controlValue
     * @param isfilter
     * @param resultCallBack
     */
    public void control(int modelId, String controlKey, Object controlValue, boolean isfilter, ResultCallBack resultCallBack) {
        // The only single-key overload that lets the caller turn the filter flag on.
        CmdParameter cmdParameter = buildCmdParameter(modelId, controlKey, String.valueOf(controlValue),isfilter);
        SYSdk.getDeviceInstance().control(cmdParameter, resultCallBack);
    }

    /**
     * Fixed settings for every single-key command: channel 0, space 300, timeout 5000 and retry
     * count 0; exactly one key-value pair is put.
     */
    public CmdParameter buildCmdParameter(int modelId, String controlKey, String controlValue, boolean mfilter) {
        return new CmdParameter.Builder().setDestId(modelId).putCmd(controlKey, controlValue).setDestType(getDestType()).setChannel(0).setSpace(300L).setFilter(mfilter).setTimeout(5000L).setRetryCount(0).create();
    }

    /**
     * Same fixed settings as the single-key builder; each map entry becomes one putCmd, in
     * iteration order. The map must be non-null, because entrySet is called on it directly.
     */
    public CmdParameter buildCmdParameter(int modelId, LinkedHashMap<String,String> map, boolean mfilter){
        CmdParameter.Builder builder =  new CmdParameter.Builder();
        builder.setDestId(modelId).setDestType(getDestType()).setChannel(0).setSpace(300L).setFilter(mfilter).setTimeout(5000L).setRetryCount(0);
        for (Map.Entry<String,String> entry : map.entrySet()){
            builder.putCmd(entry.getKey(), entry.getValue());
        }
        return builder.create();
    }
    /**
     * No network check and no null check on map here, unlike controlParams.
     */
    public void control(int modelId, LinkedHashMap<String,String> map, ResultCallBack resultCallBack){
        CmdParameter cmdParameter = buildCmdParameter(modelId, map,false);
        SYSdk.getDeviceInstance().control(cmdParameter, resultCallBack);
    }





}
