// Stand-in for SimpleArcLoader (com.leo.simplearcloader, no registry serves it): only the loader styles.
package com.leo.simplearcloader;

public class SimpleArcLoader {
    public enum STYLE { SIMPLE_ARC }
}
