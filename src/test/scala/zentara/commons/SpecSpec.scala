/*
 * Exercises helpers from Spec and AsyncSpec: diagrammed assertion failures, the .value and
 * .success accessors, and three mock factories that each answer unstubbed calls differently.
 */
package zentara.commons

import org.mockito.exceptions.verification.SmartNullPointerException
import org.scalatest.exceptions.TestFailedException
import scala.concurrent.Future
import scala.util.Try

/**
 * These three traits form the chain a.b.c.s, so each mock factory can be probed on Options, Lists,
 * self-typed calls and nested types.
 */
trait C { def s: String; def o: Option[Int]; def l: List[Int] }
trait B { def c: C; def self: B }
trait A { def b: B }

class SpecSpec extends Spec {
  "assert shows a diagram; .value reads Option, Either and Try" in {
    val o: Option[Int] = Some(1)
    val e: Either[String, Int] = Right(2)
    // The values 2 and 1 differ, so the inner assert fails, and only the word "false" in its
    // diagram message is checked.
    assert(intercept[TestFailedException](assert(e.value == o.value)).getMessage.contains("false"))
    assert(Try(3).success.value == 3)
  }
  "mockDeepStubs answers a stubbed chain" in {
    val a = mockDeepStubs[A]
    a.b.c.s returns "x"
    assert(a.b.c.s == "x")
  }
  "mockEmptyValues answers None and Nil" in {
    val c = mockEmptyValues[C]
    assert(c.o == None && c.l == Nil)
  }
  "mockReturnsSelf returns the mock from calls of its own type" in {
    val b = mockReturnsSelf[B]
    // self returns B, the mock's own type, so each call in the chain yields the same instance.
    assert(b.self.self eq b)
  }
  "unstubbed calls fall back to smart nulls" in {
    for (b <- Seq(mockEmptyValues[B], mockReturnsSelf[B]))
      // c returns a C, which is neither an empty value nor the mock's own type, so a smart null
      // reports the call b.c().
      assert(intercept[SmartNullPointerException](b.c.s).getMessage.contains("b.c()"))
    assert(mockDeepStubs[C].s == "")
  }
}

class AsyncSpecSpec extends AsyncSpec {
  "a test returns a Future of an assertion" in Future(1).map(x => assert(x == 1))
}
