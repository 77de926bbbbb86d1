// Stand-in for Firebase's in-app message.
package model;

public class InAppMessage {
}
