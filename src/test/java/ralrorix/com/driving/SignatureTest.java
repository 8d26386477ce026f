/*
 * Pins the signing helpers: getSign must turn a parameter map into one key-sorted, URL-encoded,
 * lower-cased string, and getSignature must turn that string plus a second argument into a fixed
 * 32-hex-digit digest.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;

import com.utils.lib.utilsview.UMD5Util;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class SignatureTest {

    @Test
    public void signsSortedEncodedLowerCasedParametersWithHmacMd5() throws Exception {
        // LinkedHashMap keeps the insertion order t, appkey, adType, so the adtype-first result
        // can only come from getSign sorting the keys itself.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("t", "2026-12-17 10:00:00");
        params.put("appkey", "driving");
        params.put("adType", "1");
        String base = UMD5Util.getSign(params);
        assertEquals("adtype=1appkey=drivingt=2026-12-17+10%3a00%3a00", base);
        assertEquals("fa6cfffcdce01fdba3ce5024a3513c11", UMD5Util.getSignature(base, "driving"));
    }
}
