package be.velledex.dsignscore.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import be.velledex.dsignscore.network.ServerVersion;

/**
 * Small reflection helpers for the server's versioned classes.
 */
public class ReflectionUtil {
	/**
	 * toString adds ServerVersion.getVersion(), so class names resolve against the running
	 * server's versioned package.
	 */
	public enum ServerPackage {
		CRAFTBUKKIT("org.bukkit.craftbukkit");

		private final String base;

		ServerPackage(String base) {
			this.base = base;
		}

		@Override
		public String toString() {
			return base + "." + ServerVersion.getVersion();
		}
	}

	public static Class<?> getPackageClass(String name, ServerPackage pack) throws ClassNotFoundException {
		// The name joins as base, version and name, e.g. "entity.CraftPlayer" becomes
		// org.bukkit.craftbukkit.<version>.entity.CraftPlayer.
		return Class.forName(pack + "." + name);
	}

	public static Object unwrapHandle(Object object) throws ReflectiveOperationException {
		// Looks on the runtime class of the object, so getHandle is found on whatever subclass it
		// is.
		return findMethod("getHandle", object.getClass()).invoke(object);
	}

	/**
	 * The field of that name in the class or a superclass, made accessible.
	 */
	public static Field getAccessibleField(Class<?> cls, String name) throws NoSuchFieldException {
		// Walks up the hierarchy because getDeclaredField sees only the class's own fields; the
		// nearest declaration wins.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ex) {
			}
		}
		// Reached only when no class up to Object declares the name.
		throw new NoSuchFieldException(name);
	}

	public static Object getFieldValue(String name, Object object) throws ReflectiveOperationException {
		return getAccessibleField(object.getClass(), name).get(object);
	}

	/**
	 * The first method of that name without parameters in the class or a superclass, made
	 * accessible.
	 */
	public static Method findMethod(String name, Class<?> cls) throws NoSuchMethodException {
		// Overloads with parameters never match; a no-argument method in a subclass hides one in
		// its superclass.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == 0) {
					method.setAccessible(true);
					return method;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
