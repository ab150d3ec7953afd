/* Stand-in for PermissionsDispatcher's GrantableRequest (not served by any registry as used): a
   pending call to run once its permission is granted. */
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
