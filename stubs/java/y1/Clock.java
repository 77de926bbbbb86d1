// Stand-in for Media3's Clock.
package y1;

public class Clock {
}
