// Stand-in for a Media3 player event value (DeviceDetails).
package player;

public class DeviceDetails {
}
