package jd.online.ui.profile;

/**
 * Generated entry point interface.
 */
public interface ProfileActivity_GeneratedInjector {
  /**
   * Lets the component set ProfileActivity's fields on the given instance.
   */
  void injectProfileActivity(ProfileActivity activity);
}
