// Stand-in for the B4A runtime's List collection (wraps a java.util.List) — written from the callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }
    public void Initialize2(List other) { setObject(other.getObject()); }
    public void Add(Object o) { getObject().add(o); }
    public void AddAll(List other) { getObject().addAll(other.getObject()); }
    public void AddAllAt(int index, List other) { getObject().addAll(index, other.getObject()); }
    public void InsertAt(int index, Object o) { getObject().add(index, o); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object o) { getObject().set(index, o); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public int IndexOf(Object o) { return getObject().indexOf(o); }
    public void Sort(boolean ascending) { sort(ascending, false); }
    public void SortCaseInsensitive(boolean ascending) { sort(ascending, true); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sort(boolean ascending, boolean ignoreCase) {
        Comparator<Object> c = (a, b) -> {
            if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            if (a instanceof String || b instanceof String || ignoreCase) {
                String sa = String.valueOf(a), sb = String.valueOf(b);
                return ignoreCase ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
            }
            return ((Comparable) a).compareTo(b);
        };
        Collections.sort(getObject(), ascending ? c : c.reversed());
    }
}
