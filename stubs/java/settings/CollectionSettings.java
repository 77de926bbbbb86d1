// Stand-in for Firebase In-App Messaging's DataCollectionHelper.
package settings;

public class CollectionSettings {
}
