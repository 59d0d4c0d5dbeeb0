// Stand-in for the B4A runtime's exception wrapper (LastException, Application_Error) — written from the callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public String getMessage() { return getObject().getMessage(); }
    @Override public String toString() { return getObjectOrNull() == null ? "null" : getObjectOrNull().toString(); }
}
