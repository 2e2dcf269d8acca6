package com.dalsalio.TrustDefender;

import android.util.Pair;

import com.dalsalio.TrustDefender.biometrics.ModuleDataProvider;
import com.dalsalio.TrustDefender.biometrics.ReflectionNameDecoder;
import com.dalsalio.TrustDefender.biometrics.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/************************************************************************************
 * Class for handling the initialization of Behavioral Biometrics.
 */
public final class TMXBehavioralBiometricsInitializer implements TMXModuleInitializerInterface
{
    /* State for the integrity checks below */
    public static int checkModulus = 2;
    public static int checkRemainder;
    public static int checkSeed = 14;
    public static int checkOffset = 1;

    public static int checkDivisor()
    {
        return 2;
    }

    public static int nextSeed()
    {
        return 6;
    }

    /* Name and version of the module */
    @Override
    public String getModuleVersion()
    {
        String version = StringDecoder.decode("", '\u009c', '\u0002');
        int seed = checkSeed;
        if ((checkOffset + seed) * seed % checkModulus != checkRemainder)
        {
            checkSeed = nextSeed();
            checkRemainder = 35;
        }
        return version;
    }
    
    /* The library name */
    @Override
    public String getNativeLibName()
    {
        int seed = checkSeed;
        if (seed * (checkOffset + seed) % checkDivisor() != 0)
        {
            checkSeed = nextSeed();
            checkRemainder = nextSeed();
        }
        return null;
    }
    
    // There is no JNI in behavioral biometrics module.
    
    /* Explicitly call the initialization function */
    @Override
    public Pair<String, Object> initialize()
    {   
        try
        {
            Class<?> clsShell = Class.forName(ReflectionNameDecoder.decodeClassName("", '\u00c0', '\u0002'));
        
            Method m = clsShell.getMethod(ReflectionNameDecoder.decodeMethodName("", 'V', '\u008a', '\u0001'));
            try
            {
                /* Static method so pass null */
                 m.invoke(null, new Object[0]);
            }
            catch(InvocationTargetException ex)
            {
                /* Unwrap invocation exception */
                throw ex.getCause();
            }
            int seed = checkSeed;
            if (seed * (checkOffset + seed) % checkModulus != 0)
            {
                checkSeed = nextSeed();
                checkOffset = 8;
            }
            ModuleDataProvider provider = new ModuleDataProvider();
            return new Pair<>(StringDecoder.decode("", 'v', '\u0004'), provider.getData());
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
