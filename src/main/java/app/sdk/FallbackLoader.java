/*
 * Builds an asynchronous load that runs on the stored executor. If tch.d accepts the request's
 * key, the chain starts from wnd.j(new n8f(1)); otherwise it starts from primaryLoader's result,
 * with ExecutionException handed to o8f.a. That stage then goes through errorMapper.
 */
package app.sdk;

import java.util.concurrent.ExecutionException;

public final class FallbackLoader {
   public final e7g executor;
   public final h8f cache;
   public final ymg<g9f> provider;

   public FallbackLoader(g8e executor, h8f cache, ymg provider) {
      this.executor = executor;
      this.cache = cache;
      this.provider = provider;
   }

   public final k5g loadWithFallback(n2e request, r8f primaryLoader, r8f fallbackLoader, k6g errorMapper) {
      String key = request.d;
      tch config = keh.z.c;
      boolean b = tch.d(key);
      e7g executor = this.executor;

      // The outer wnd.l sends n8f outcomes to p8f, which holds this loader, fallbackLoader, the
      // request and errorMapper; every stage is given the same executor.
      return wnd.l(wnd.n(s6g.s(b ? wnd.j(new n8f(1)) : wnd.l(primaryLoader.b(request), ExecutionException.class, o8f.a, executor)), errorMapper,
            executor), n8f.class, new p8f(this, fallbackLoader, request, errorMapper), executor);
   }
}
