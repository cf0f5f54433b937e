/*
 * Supplies base classes for test specs, with Mockito mock factories. Each factory chains a primary
 * default answer with orElse to smart nulls, which handle any call the primary answer gives no
 * value for. Spec and AsyncSpec share SpecLike's helpers and differ only in synchronous or
 * asynchronous free-spec style.
 */
package zentara.commons

import org.mockito.Answers.RETURNS_SELF
import org.mockito.{IdiomaticMockito, ArgumentMatchersSugar}
import org.mockito.DefaultAnswers
import org.mockito.stubbing.DefaultAnswer
import org.scalatest._
import org.scalatest.diagrams.Diagrams
import org.scalatest.freespec._

import scala.reflect.ClassTag
import scala.reflect.runtime.universe.WeakTypeTag

/** Mock factories whose unstubbed calls fall back to smart nulls. */
trait Mocking extends IdiomaticMockito with ArgumentMatchersSugar {

  def mockDeepStubs[T <: AnyRef: ClassTag: WeakTypeTag]: T =
    mock[T](DefaultAnswers.ReturnsDeepStubs.orElse(DefaultAnswers.ReturnsSmartNulls))

  def mockEmptyValues[T <: AnyRef: ClassTag: WeakTypeTag]: T =
    mock[T](DefaultAnswers.ReturnsEmptyValues.orElse(DefaultAnswers.ReturnsSmartNulls))

  def mockReturnsSelf[T <: AnyRef: ClassTag: WeakTypeTag]: T =
    mock[T](Mocking.ReturnsSelf.orElse(DefaultAnswers.ReturnsSmartNulls))
}

object Mocking {
  /**
   * Wraps Mockito's RETURNS_SELF as a DefaultAnswer so mockReturnsSelf can chain it with orElse.
   */
  val ReturnsSelf: DefaultAnswer = DefaultAnswer(RETURNS_SELF)
}

abstract class Spec extends AnyFreeSpec with SpecLike with Mocking
abstract class AsyncSpec extends AsyncFreeSpec with SpecLike with Mocking

trait SpecLike
    extends Diagrams
    with EitherValues
    with OptionValues
    with TryValues
