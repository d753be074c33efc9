/*
 * Creates Cipher and Mac engines by trying an ordered list of security providers, then making a
 * final call with a null provider. The list is built once in the static initializer and shared by
 * both static factories. Each factory's wrapper turns an algorithm name and a provider into an
 * engine.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class ProviderFactory4<T_WRAPPER extends CryptoEngineWrapper<T_ENGINE>, T_ENGINE> {
    public static final ProviderFactory4<CryptoEngineWrapper.CipherWrapper, Cipher> cipherFactory;
    public static final ProviderFactory4<CryptoEngineWrapper.MacWrapper, Mac> macFactory;
    public static final Logger logger;
    public static ArrayList providers;
    public final List<Provider> providerList;
    public final T_WRAPPER wrapper;

    static {
        logger = Logger.getLogger(ProviderFactory4.class.getName());
        // When EventLogger.isSupported() is false the list stays empty, so every request goes
        // straight to the null-provider call.
        if (EventLogger.isSupported()) {
            String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < 2; i++) {
                String str = strArr[i];
                Provider provider = Security.getProvider(str);
                // Missing providers are logged and skipped, and order is kept, so GmsCore_OpenSSL
                // is tried before AndroidOpenSSL.
                if (provider != null) {
                    arrayList.add(provider);
                } else {
                    logger.info(String.format("Provider %s not available", str));
                }
            }
            providers = arrayList;
        } else {
            providers = new ArrayList();
        }

        // These lines must follow the assignment of providers, because the constructor stores that
        // static reference.
        cipherFactory = new ProviderFactory4<>(new CryptoEngineWrapper.CipherWrapper());
        macFactory = new ProviderFactory4<>(new CryptoEngineWrapper.MacWrapper());
    }

    public ProviderFactory4(T_WRAPPER t_wrapper) {
        this.wrapper = t_wrapper;
        this.providerList = providers;
    }

    public final T_ENGINE newEngine(String str) throws GeneralSecurityException {
        Iterator<Provider> it = this.providerList.iterator();
        Exception exc = null;
        while (it.hasNext()) {
            Provider next = it.next();
            try {
                // The first provider whose wrapper call succeeds wins; a failure moves on to the
                // next provider.
                return this.wrapper.createEngine(str, next);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        return this.wrapper.createEngine(str, null);
    }
}
