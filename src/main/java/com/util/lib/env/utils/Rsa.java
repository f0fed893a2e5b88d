/*
 * Signs text with an RSA private key and checks such signatures with the matching public key, both
 * using MD5WithRSA over the text's UTF-8 bytes. Keys and signatures travel as strings that this
 * package's Base64 class decodes and encodes. Neither method throws: on failure sign returns null
 * and doCheck returns false.
 */
package com.util.lib.env.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {
    /**
     * 签名算法
     */
    public static final String SIGN_ALGORITHMS = "MD5WithRSA";

    /**
     * 签名处理
     *
     * @param strContent        需要签名的内容
     * @param RsaPrivateKeyStr 私钥
     * @return 签名后字符串
     */
    public static String sign(String strContent, String RsaPrivateKeyStr) {
        try {
            // The private key string must decode to PKCS#8 bytes, and the "BC" provider must be
            // installed; otherwise an exception here ends in the null return.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(RsaPrivateKeyStr));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            PrivateKey fromPrivate = keyFactory.generatePrivate(priPKCS8);
            Signature sign = Signature.getInstance(SIGN_ALGORITHMS);
            sign.initSign(fromPrivate);
            // Both methods hash the UTF-8 bytes of the text, so a signature made here checks only
            // against the same text encoded the same way.
            sign.update(strContent.getBytes("utf-8"));

            byte[] encryptBytes = sign.sign();
            String encryptString = Base64.encode(encryptBytes);
            return encryptString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed, so callers must handle null.
        return null;
    }

    /**
     * 验签
     *
     * @param content       原始字符串
     * @param signMsg       签名后的字符串
     * @param publicKeyData 公钥
     * @return 验签结果 boolean
     */
    public static boolean doCheck(String content, String signMsg, String publicKeyData) {
        try {
            // Unlike sign, this uses the default provider, and the public key must decode to X.509
            // bytes.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKeyData);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature sign = Signature.getInstance(SIGN_ALGORITHMS);
            sign.initVerify(pubKey);
            sign.update(content.getBytes("utf-8"));
            // Returns false on a mismatch; a malformed signature or key throws and also ends as
            // false in the catch.
            return sign.verify(Base64.decode(signMsg));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
