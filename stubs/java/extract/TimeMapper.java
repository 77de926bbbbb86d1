// Stand-in for Media3's sample time scaling callback.
package extract;

public interface TimeMapper {
    long scaleTimestamp(long timestamp);
}
