/*
 * Builds dynamic proxies for an interface and supplies a handler that forwards each proxied call
 * to a target object. The handler matches the call by method name and parameter types. It
 * re-resolves the declaring interface through the target's class loader, so the target may come
 * from a different loader than the proxy. newProxy creates the proxy, and DelegatingHandler is a
 * handler to pass to it.
 */
package app.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Creates implementations of interfaces that forward all calls to an {@link InvocationHandler}.
 */
public class ProxyFactory {

    /**
     * Creates a proxy instance of the given interface backed by the given handler.
     *
     * @param iface
     *        the expected result interface, must be an interface
     * @param handler
     *        the handler receiving all calls, may be {@code null}
     * @return an instance of the requested interface, or {@code null} if no handler is given
     */
    @Nullable
    public static <T> T newProxy(@NonNull Class<T> iface, @Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }

        // The proxy class is defined in ProxyFactory's class loader, so iface must be visible
        // there; Proxy rejects a class that is not an interface with IllegalArgumentException.
        Object proxy =
                Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class<?>[]{iface},
                        handler);

        return iface.cast(proxy);
    }

    /**
     * {@link InvocationHandler} to delegate any method call to the corresponding method of the target.
     */
    @RequiresApi
    public static class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(@NonNull Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Resolve the declaring class through the target's class loader and invoke the
            // method with the same name and parameter types on the target.

            ClassLoader clazzLoader = target.getClass().getClassLoader();

            // Calls to equals, hashCode and toString arrive with Object as the declaring class, so
            // they resolve to Object's method and run on the target.
            try {
                Class<?> clazz =
                        Class.forName(method.getDeclaringClass().getName(), true, clazzLoader);

                Class<?>[] parameterTypes = method.getParameterTypes();
                // getDeclaredMethod searches only the declaring class. The parameter types are the
                // proxy side's Class objects, so a parameter type loaded separately by the
                // target's loader makes this lookup fail with NoSuchMethodException.
                Method targetMethod = clazz.getDeclaredMethod(method.getName(), parameterTypes);

                // The target must be an instance of the resolved class; otherwise invoke throws
                // IllegalArgumentException, which the catches below do not handle.
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                /* Rethrow the exception thrown by the target */
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup failures such as a missing class or method are rethrown unchecked, since
                // the proxied interface method need not declare them.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
