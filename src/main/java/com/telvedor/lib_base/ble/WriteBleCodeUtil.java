/*
 * Builds hex-string frames for a BLE write characteristic, with a lazily created shared instance
 * and a static random source. getCode makes a random 12-digit hex code. Each set method wraps its
 * payload as "55AA", a two-digit command byte that differs per method, the payload, then "0D0A",
 * and logs the frame before returning it.
 */
package com.telvedor.lib_base.ble;

import android.util.Log;

import java.security.SecureRandom;

public class WriteBleCodeUtil {
    /**
     * 蓝牙服务UUID
     */
    public static String Service = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * 写入数据特征
     */
    public static String writeCharacteristic = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";


    //数据特征
    public static String DataCharacteristic = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    public static final String TAG = "WriteBleCodeUtil";

    private static final SecureRandom RANDOM = new SecureRandom();

    //6个随机字节，每个字节两位十六进制
    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // nextInt(256) gives 0 to 255 and %02x pads to two lowercase digits, so 10 becomes
            // "0a" and six rounds always give 12 characters.
            String hex = String.format("%02x", RANDOM.nextInt(256));
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Synchronized so that two threads racing on the first call still share one instance.
     */
    public static synchronized WriteBleCodeUtil getInstance() {
        if (instance == null)
            instance = new WriteBleCodeUtil();
        return instance;
    }
    private static WriteBleCodeUtil instance;

    /**
     * codeStr is inserted unchecked; a null argument becomes the text "null" in the frame.
     */
    public String setCode(String codeStr){
        String wtiteStr = "55AA00" + codeStr + "0D0A";
        Log.e("xx","wtiteStr sendColor " + wtiteStr);
        return wtiteStr;
    }

    public String setSync(int syncStatus){
        String wtiteStr;
        // Only 0 selects the first frame; any other value, including negatives, selects the
        // second.
        if(syncStatus == 0){
            wtiteStr = "55AA030000000000000D0A";
        }else{
            wtiteStr = "55AA030100000000000D0A";
        }
        Log.e("xx","wtiteStr sendColor " + wtiteStr);
        return wtiteStr;
    }
    public String setUserCusSetting(String dataStr){
        String wtiteStr = "55AA04" + dataStr + "0D0A";
        Log.e("xx","wtiteStr sendColor " + wtiteStr);
        return wtiteStr;
    }
}
