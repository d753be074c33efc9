package app.sdk;

/** The user repository under the name UserRepositoryImpl and some view models use. */
public interface UserRepository2 extends UserRepository {
}
