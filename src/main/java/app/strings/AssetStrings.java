package app.strings;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;

public class AssetStrings {
    public static final AssetStrings INSTANCE = new AssetStrings();
    public JSONArray strings = new JSONArray();

    public AssetStrings(){
        String string = "";

        InputStream is = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            is = MyApplication.instance.getAssets().open("file1");
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff, 0, 1024)) != -1) {
                byteArrayOutputStream.write(buff, 0, len);
            }
            string = new String(byteArrayOutputStream.toByteArray(), "utf-8");
        } catch (Exception e) {
        } finally {
            try {
                if (is != null)
                    is.close();
                if (byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
            } catch (Exception e) {
            }
        }

        try {
            // Each character of the asset is shifted up by its position modulo 8.
            StringBuilder stringBuilder = new StringBuilder();
            for (int pos = 0, len = string.length(); pos < len; pos++) {
                char oldChar = string.charAt(pos);
                char newChar = (char) (oldChar - pos % 8);
                stringBuilder.append(newChar);
            }
            String jsonString = stringBuilder.toString();
            strings = new JSONArray(jsonString);
        } catch (Exception e) {
        }
    }

    public String getString(int index){
        if (strings.length() > index)
            return strings.optString(index);
        return "";
    }
}
