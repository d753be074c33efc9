/*
 * Combines two unrelated uses in one holder: a file lock shared between processes, and a class
 * lookup backed by a lazy package fragment provider. acquire opens a lock file in the app's files
 * directory, waits for an exclusive lock and returns a holder that release2 later unlocks and
 * closes. On any failure acquire logs the error, cleans up and returns null. findClassDescriptor
 * resolves a class model by walking its chain of containers recursively.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/* Holds either a file channel with its lock, or a package fragment provider with the default lock. */
public final class CrossProcessLock {
    public final Object channel;
    public final Object lock;

    public CrossProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public CrossProcessLock(LazyPackageFragmentProvider provider) {
        this.channel = provider;
        this.lock = DefaultLock.INSTANCE;
    }

    /**
     * Returns null instead of throwing, so callers must handle the case of holding no lock.
     */
    public static CrossProcessLock acquire(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // channel.lock() waits until no other process holds the file lock; a second
            // overlapping lock from the same JVM throws OverlappingFileLockException, which is
            // caught below.
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (Error | IOException | OverlappingFileLockException e) {
            CrashlyticsLog.log("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Only works on a holder built by acquire, because it casts both fields to the file types.
     */
    public final void release2() {
        try {
            ((FileLock) this.lock).release();
            ((FileChannel) this.channel).close();
        } catch (IOException e) {
            CrashlyticsLog.log("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public final ClassDescriptor findClassDescriptor(ClassModel model) {
        FqName fqName = model.getSource();
        if (fqName != null) {
            model.getOriginKind();
        }
        ContainerModel container = model.getContainer();
        ClassDescriptor result = null;
        if (container == null) {
            if (fqName != null) {
                // Top-level class: only the first fragment returned for the parent package is
                // searched. A missing source name or no fragment gives null.
                PackageFragment fragment = (PackageFragment) CollectionsKt.firstOrNull(((LazyPackageFragmentProvider) this.channel).packageFragments(fqName.parent()));
                if (fragment != null) {
                    result = fragment.components.resolver.resolveClass(model.getName(), model);
                }
            }
            return result;
        }
        // Nested class: the container is resolved first, then its static scope is asked for the
        // name. Any result that is not a ClassDescriptor gives null.
        ClassDescriptor containerClass = findClassDescriptor(container);
        MemberScope staticScope = containerClass == null ? null : containerClass.getStaticScope();
        ClassifierDescriptor cls = staticScope == null ? null : staticScope.getContributedClassifier(model.getName(), DeclarationOrigin.FROM_JAVA_LOADER);
        if (cls instanceof ClassDescriptor) {
            result = (ClassDescriptor) cls;
        }
        return result;
    }
}
