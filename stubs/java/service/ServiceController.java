// Stand-in for a library's service controller (nothing to refresh here).
package service;

public class ServiceController {
    public void refresh() {
    }
}
