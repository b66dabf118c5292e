// Stand-in for Luban 1.x (top.zibin:Luban, not served): decides per path whether it is compressed;
// refused paths are handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
