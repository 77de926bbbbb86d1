// Stand-in for Media3's LoadInfo (media source event value).
package source;

public class LoadInfo {
}
