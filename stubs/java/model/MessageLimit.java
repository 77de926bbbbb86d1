// Stand-in for Firebase in-app messaging's impression limiter.
package model;

public class MessageLimit {
}
