package com.dalsalio.TrustDefender;

import android.util.Pair;

import com.dalsalio.TrustDefender.securityhealth.ModuleInfoProvider;
import com.dalsalio.TrustDefender.securityhealth.ReflectionNameDecoder2;
import com.dalsalio.TrustDefender.securityhealth.StringDecoder2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/************************************************************************************
 * Class for handling the initialization of DeviceSecurityHealth
 */
public class TMXDeviceSecurityHealthInitializer implements TMXModuleInitializerInterface
{
    /* State for the integrity checks below */
    public static int checkModulus = 2;
    public static int checkRemainder;
    public static int checkOffset = 1;
    public static int checkSeed = 60;

    public static int checkDivisor()
    {
        return 2;
    }

    public static int nextRemainder()
    {
        return 2;
    }

    /* Name and version of the module */
    @Override
    public String getModuleVersion()
    {
        int seed = checkSeed;
        if (seed * (checkOffset + seed) % checkModulus != 0)
        {
            checkSeed = 88;
            checkRemainder = nextRemainder();
        }
        return StringDecoder2.decodeValue("", '\u0010', '\0');
    }
    
    /* The library name */
    @Override
    public String getNativeLibName()
    {
        return StringDecoder2.decodeName("", '\u00af', '\u00db', '\0');
    }
    
    /* Explicitly call the initialization function */
    @Override
    public Pair<String, Object> initialize()
    {
        try
        {
            Class<?> clsShell = Class.forName(ReflectionNameDecoder2.decodeClassName2("", '\u00c0', '\u0002'));
            
            Method m = clsShell.getMethod(ReflectionNameDecoder2.decodeMethodName2("", 'V', '\u008a', '\u0001'));
            try
            {
                /* Static method so pass null */
                m.invoke(null, new Object[0]);
            }
            catch(InvocationTargetException ex)
            {
                throw ex.getCause();
            }
            int seed = checkSeed;
            if ((checkOffset + seed) * seed % checkModulus != checkRemainder)
            {
                checkSeed = 62;
                checkRemainder = nextRemainder();
            }
            ModuleInfoProvider provider = new ModuleInfoProvider();
            return new Pair<>(StringDecoder2.decodeValue("", 'l', '\u0005'), provider.getInfo());
        }
        catch(Throwable ex)
        {
            throw sneakyThrow(ex);
        }
    }

    /* Rethrows any throwable unchanged without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
